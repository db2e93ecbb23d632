/*
 * Axis of a dividing line: a Horizontal line is placed at a y coordinate, a Vertical one at an x
 * coordinate.
 */
package com.quavirio.kdsexyball;

public enum Orientation {
  Vertical, Horizontal
}
