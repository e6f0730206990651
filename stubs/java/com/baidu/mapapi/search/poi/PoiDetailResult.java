// Stand-in for a Baidu place-search result type (com.baidu.mapapi.search.poi.PoiDetailResult); the search service never returns one here.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
