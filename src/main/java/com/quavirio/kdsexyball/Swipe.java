/*
 * Records a touch gesture's start point and latest end point, and classifies the gesture as
 * horizontal, vertical or neither by its angle.
 */
package com.quavirio.kdsexyball;

public class Swipe {
  private float startX;
  private float startY;
  private float endX;
  private float endY;

  public Swipe(float sx, float sy) {
    startX = sx;
    startY = sy;
    endX = sx;
    endY = sy;
  }

  public void setEnd(float x, float y) {
    endX = x;
    endY = y;
  }

  public float getStartX() {
    return startX;
  }

  public float getStartY() {
    return startY;
  }

  public Direction getDirection() {
    float dx = endX - startX;
    float dy = endY - startY;
    double d = Math.hypot(dx, dy);
    // Movement shorter than 10 is never classified.
    if (d < 10.0) return Direction.Unknown;
    // acos returns 0 to π, so only the sign of dx matters. Within 30° of either horizontal
    // direction is Horizonal, 60° to 120° is Vertical, and the gaps in between are Unknown. For
    // example, dx=3 and dy=4 give d=5 and an angle of about 53°, so the result is Unknown.
    double angle = Math.acos(dx / d);
    if (angle < Math.PI / 6.0 || angle > Math.PI - Math.PI / 6.0) {
      return Direction.Horizonal;
    }
    if (angle > Math.PI / 3.0 && angle < 4.0 * Math.PI / 6.0) {
      return Direction.Vertical;
    }
    return Direction.Unknown;
  }

  enum Direction {
    Vertical,
    Horizonal,
    Unknown
  }
}
