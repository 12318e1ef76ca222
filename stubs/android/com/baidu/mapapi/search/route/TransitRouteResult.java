// Stand-in for Baidu route search's TransitRouteResult (parameter type only).
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
