/*
 * Single-method callback that hands a file path string to its implementer.
 */
package com.example.tuitui99;

public interface DownVideoCallBack {
	
public void videoPath(String FilePath);

}
