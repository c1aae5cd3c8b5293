package com.fenvivio.msp.pc.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a list into consecutive batches, so records can be sent a batch per request.
 */
public class Partition {

    /**
     * Returns batches of at most size elements in the list's order; the last batch holds the
     * rest. For example, 5 elements in size 2 give [a, b], [c, d], [e]. An empty list gives no
     * batch. Throws IllegalArgumentException when size is not positive.
     */
    public static <T> List<List<T>> ofSize(List<T> list, int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("Batch size must be positive: " + size);
        }
        List<List<T>> batches = new ArrayList<>();
        for (int start = 0; start < list.size(); start += size) {
            batches.add(new ArrayList<>(list.subList(start, Math.min(start + size, list.size()))));
        }
        return batches;
    }
}
