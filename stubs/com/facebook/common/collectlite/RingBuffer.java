// Stand-in for the maker's collection library (com.facebook.common.collectlite.RingBuffer): keeps
// the last N items enqueued, oldest first.
package com.facebook.common.collectlite;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class RingBuffer<T> {
  private final int capacity;
  private final ArrayDeque<T> items;

  public RingBuffer(int capacity) {
    this.capacity = capacity;
    this.items = new ArrayDeque<>(capacity);
  }

  public synchronized void enqueue(T item) {
    if (items.size() == capacity) {
      items.pollFirst();
    }
    items.addLast(item);
  }

  public synchronized List<T> asList() {
    return new ArrayList<>(items);
  }
}
