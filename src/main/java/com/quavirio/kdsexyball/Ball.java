/*
 * Keeps one ball's centre, velocity and its own clock, and moves the ball only when step is given
 * a later time. The ball bounces off the edges of the region it is bound to, so setRegion must be
 * called before the first step. Its Area edges are the 16 px square around the centre.
 */
package com.quavirio.kdsexyball;

/**
 * A round ball moving at a constant speed inside its region; velocity is in pixels per millisecond.
 */
public class Ball extends Area {

  public static final float RADIUS = 8.0f;

  private float x;
  private float y;
  private float vx;
  private float vy;
  private long lastTime;
  private Region region;

  public Ball(long t, float x, float y, float vx, float vy) {
    this.lastTime = t;
    this.x = x;
    this.y = y;
    this.vx = vx;
    this.vy = vy;
  }

  /**
   * Binds the ball to the region and puts it back within the region's edges.
   */
  public void setRegion(Region region) {
    this.region = region;
    // With edges at 0 and 100, an x of -5 becomes 8 and an x of 120 becomes 92.
    x = Math.max(region.left() + RADIUS, Math.min(x, region.right() - RADIUS));
    y = Math.max(region.top() + RADIUS, Math.min(y, region.bottom() - RADIUS));
  }

  public void update(long t) {
    lastTime = t;
  }

  /**
   * Moves the ball for the time since its clock and bounces it off the region's edges.
   */
  public void step(long t) {
    float dt = t - lastTime;
    lastTime = t;
    x += vx * dt;
    y += vy * dt;
    if (x - RADIUS < region.left()) {
      x = region.left() + RADIUS;
      // Using abs instead of negation keeps the ball heading inward even if the next step still
      // leaves it outside.
      vx = Math.abs(vx);
    } else if (x + RADIUS > region.right()) {
      x = region.right() - RADIUS;
      vx = -Math.abs(vx);
    }
    if (y - RADIUS < region.top()) {
      y = region.top() + RADIUS;
      vy = Math.abs(vy);
    } else if (y + RADIUS > region.bottom()) {
      y = region.bottom() - RADIUS;
      vy = -Math.abs(vy);
    }
  }

  /**
   * True when the line, as far as it has grown, touches the circle.
   */
  public boolean hitBy(Line line) {
    // Finds the point of the line's rectangle nearest the centre. With the line ending at x 50 and
    // the centre at x 55 on its row, dx is 5, and 25 <= 64 counts as a hit.
    float dx = x - Math.max(line.left(), Math.min(x, line.right()));
    float dy = y - Math.max(line.top(), Math.min(y, line.bottom()));
    return dx * dx + dy * dy <= RADIUS * RADIUS;
  }

  public boolean overlaps(Ball ball) {
    float dx = ball.x - x;
    float dy = ball.y - y;
    return dx * dx + dy * dy < 4 * RADIUS * RADIUS;
  }

  /**
   * Equal balls swap their velocity components along the line between their centres, but only
   * while they move towards each other.
   */
  public static void collide(Ball a, Ball b) {
    float dx = b.x - a.x;
    float dy = b.y - a.y;
    float dot = (b.vx - a.vx) * dx + (b.vy - a.vy) * dy;
    // Two balls on the same centre give a dot of 0 and return here, so k never divides by zero.
    if (dot >= 0) return;
    // Head-on at 16 px apart with vx 0.1 and -0.1, dot is -3.2 and k is -0.0125, so the velocities
    // become -0.1 and 0.1.
    float k = dot / (dx * dx + dy * dy);
    a.vx += k * dx;
    a.vy += k * dy;
    b.vx -= k * dx;
    b.vy -= k * dy;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  @Override
  public float left() {
    return x - RADIUS;
  }

  @Override
  public float right() {
    return x + RADIUS;
  }

  @Override
  public float top() {
    return y - RADIUS;
  }

  @Override
  public float bottom() {
    return y + RADIUS;
  }
}
