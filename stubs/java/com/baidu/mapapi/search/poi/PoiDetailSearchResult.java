// Stand-in for a Baidu place-search result type (com.baidu.mapapi.search.poi.PoiDetailSearchResult); the search service never returns one here.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
