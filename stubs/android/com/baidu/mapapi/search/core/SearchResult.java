// Stand-in for Baidu search's SearchResult: the error of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR, AMBIGUOUS_ROURE_ADDR, PERMISSION_UNFINISHED, RESULT_NOT_FOUND
    }
}
