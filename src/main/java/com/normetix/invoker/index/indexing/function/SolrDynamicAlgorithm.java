/*
 * Maps a score into a bounded band: x ≥ 0 lands in [1,2] and x < 0 in [-2,-1]; reverse flips the
 * order within the band, e.g. 3 gives 1.75, or 1.25 reversed.
 */
package com.normetix.invoker.index.indexing.function;

public class SolrDynamicAlgorithm {
	 /**
     * MAPREDUCE算法
     * @param x float
     */
	public static Float mapReduce(Float x, boolean reverse) {
        if (x >= 0) {
        	if (!reverse) {
        		x = x / (x + 1) + 1;
        	} else {
        		x = 1 / (x + 1) + 1;
        	}
        } else {
        	if (!reverse) {
        		x = -x / (x - 1) - 1; 
        	} else {
        		x = 1 / (x - 1) - 1; 
        	}
        }
        return x;
    }
 
}
