// Stand-in for Baidu route search's BikingRouteResult (parameter type only).
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}
