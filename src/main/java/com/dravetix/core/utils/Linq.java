/*
 * Wraps a list built from an array or a collection, where null gives an empty list. map makes a
 * new Linq, and forEach and join read the list in order.
 */
package com.dravetix.core.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A few list operations over an array or a collection; null counts as empty.
 */
public class Linq<T> {
    private final List<T> items;

    private Linq(List<T> items) {
        this.items = items;
    }

    /**
     * Arrays.asList is a fixed-size view backed by the array, so later writes to the array show
     * through.
     */
    public static <T> Linq<T> of(T[] items) {
        return new Linq<>(items == null ? new ArrayList<>() : Arrays.asList(items));
    }

    public static <T> Linq<T> of(Collection<T> items) {
        // The collection is copied, so later changes to the source do not show here.
        return new Linq<>(items == null ? new ArrayList<>() : new ArrayList<>(items));
    }

    public void forEach(Consumer<T> action) {
        items.forEach(action);
    }

    public <R> Linq<R> map(Function<T, R> mapper) {
        List<R> mapped = new ArrayList<>();
        for (T item : items) {
            mapped.add(mapper.apply(item));
        }
        return new Linq<>(mapped);
    }

    /**
     * The separator goes between items only: ["a", "b", "c"] with ", " gives "a, b, c", and an
     * empty list gives "". A null item is appended as "null".
     */
    public String join(String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}
