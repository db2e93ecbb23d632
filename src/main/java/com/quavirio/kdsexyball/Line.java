/*
 * Models a line being drawn across a region. It starts as a point at origin, and each isFinished
 * call grows both ends by the elapsed time, clamped to min and max, using its own clock that
 * update can reset. Position fixes the other axis, and the Area edges give a rectangle 4 px thick
 * along the line.
 */
package com.quavirio.kdsexyball;

/**
 * A line a few pixels thick that grows from its origin towards min and max at a fixed speed.
 */
public class Line extends Area {

  /** Pixels per millisecond, at each end. */
  private static final float SPEED = 0.3f;
  private static final float HALF_WIDTH = 2.0f;

  private final Orientation orientation;
  private final float position;
  private final float min;
  private final float max;
  private float start;
  private float end;
  private long lastTime;

  public Line(Orientation orientation, long time, float position, float origin, float min, float max) {
    this.orientation = orientation;
    this.lastTime = time;
    this.position = position;
    this.start = origin;
    this.end = origin;
    this.min = min;
    this.max = max;
  }

  /**
   * Grows the line up to t and says whether both ends have reached min and max.
   */
  public boolean isFinished(long t) {
    // After 100 ms each end moves 30 px, so an origin of 200 with min 0 and max 480 gives a line
    // from 170 to 230.
    float d = (t - lastTime) * SPEED;
    lastTime = t;
    start = Math.max(min, start - d);
    end = Math.min(max, end + d);
    // The clamps land exactly on min and max, so this exact float comparison does become true.
    return start == min && end == max;
  }

  public void update(long t) {
    lastTime = t;
  }

  public Orientation getOrientation() {
    return orientation;
  }

  public float getPosition() {
    return position;
  }

  @Override
  public float left() {
    return orientation == Orientation.Horizontal ? start : position - HALF_WIDTH;
  }

  @Override
  public float right() {
    return orientation == Orientation.Horizontal ? end : position + HALF_WIDTH;
  }

  @Override
  public float top() {
    return orientation == Orientation.Horizontal ? position - HALF_WIDTH : start;
  }

  @Override
  public float bottom() {
    return orientation == Orientation.Horizontal ? position + HALF_WIDTH : end;
  }
}
