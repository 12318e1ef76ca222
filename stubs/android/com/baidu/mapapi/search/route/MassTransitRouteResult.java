// Stand-in for Baidu route search's MassTransitRouteResult (parameter type only).
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult {
}
