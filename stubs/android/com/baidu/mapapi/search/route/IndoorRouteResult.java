// Stand-in for Baidu route search's IndoorRouteResult (parameter type only).
package com.baidu.mapapi.search.route;

public class IndoorRouteResult {
}
