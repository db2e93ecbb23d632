/*
 * Abstract axis-aligned rectangle whose subclasses supply the four edges; overlap, point tests,
 * size and area are all derived from those edges.
 */
package com.quavirio.kdsexyball;

public abstract class Area {

  public boolean intersects(Area area) {
    // Edges are inclusive, so two areas that only touch along a side still count as intersecting.
    return left() <= area.right() && right() >= area.left() && top() <= area.bottom() && bottom() >= area.top();
  }

  public boolean contains(float x, float y) {
    // Strict comparisons: a point lying exactly on an edge is outside.
    return x > left() && x < right() && y > top() && y < bottom();
  }

  public float area() {
    return height() * width();
  }

  public float height() {
    return bottom() - top();
  }

  public float width() {
    return right() - left();
  }

  public abstract float left();

  public abstract float right();

  public abstract float top();

  public abstract float bottom();
}
