package com.dravetix.core.net;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: {"content": [...], "totalPages": n}. A new one is empty.
 */
public class PagedList<T> {
    private List<T> content = new ArrayList<>();
    private int totalPages;

    public List<T> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
