/*
 * Receives the index of a tapped SlidingTabLayout tab after the pager has been switched to it.
 */
package com.example.tuitui99.customView;

public interface SlidingTabClickListener {
	void onClick(int position);
}
