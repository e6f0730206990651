// Stand-in for the OkGo 3.x HTTP library (not served): form fields and files of a request.
// isReplace (default true) replaces earlier values of the key; false appends another value.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params == null) return;
        for (String k : params.urlParamsMap.keySet()) urlParamsMap.put(k, new ArrayList<>(params.urlParamsMap.get(k)));
        for (String k : params.fileParamsMap.keySet()) fileParamsMap.put(k, new ArrayList<>(params.fileParamsMap.get(k)));
    }

    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        List<String> list = urlParamsMap.get(key);
        if (list == null || isReplace.length == 0 || isReplace[0]) urlParamsMap.put(key, list = new ArrayList<>());
        list.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /**
     * Here put(key, file) replaces any files already stored under the key, while OkGo's own
     * put(key, file) appends the file to that key's list.
     */
    public void put(String key, File file) {
        if (key == null || file == null) return;
        List<File> list = new ArrayList<>();
        list.add(file);
        fileParamsMap.put(key, list);
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null) return;
        List<File> list = fileParamsMap.get(key);
        if (list == null) fileParamsMap.put(key, list = new ArrayList<>());
        list.addAll(files);
    }
}
