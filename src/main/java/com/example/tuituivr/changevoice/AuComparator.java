/*
 * Sorts audio list items by their time value in descending order, by comparing the right item's
 * time with the left one's.
 */
package com.example.tuituivr.changevoice;

import java.util.Comparator;

public class AuComparator implements Comparator<AutioListItem>{
	 @Override  
	    public int compare(AutioListItem lhs, AutioListItem rhs) {
	        return rhs.getTime().compareTo(lhs.getTime());  
	    }  
}
