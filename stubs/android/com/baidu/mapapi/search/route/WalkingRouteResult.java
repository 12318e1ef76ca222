// Stand-in for Baidu route search's WalkingRouteResult (parameter type only).
package com.baidu.mapapi.search.route;

public class WalkingRouteResult {
}
