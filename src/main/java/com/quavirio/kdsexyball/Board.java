/*
 * Owns the list of regions in play, builds the first region in reset and advances them all in
 * stepTo, where a region whose line finishes hands back a new region to add. The field's size is
 * fixed at construction. The captured share is the field's area minus the areas of the regions
 * left. Touch input reaches a region only through startLine.
 */
package com.quavirio.kdsexyball;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The field: the regions still in play and the balls in them. Whatever is in no region is captured.
 */
public class Board {

  public interface BoardListener {
    void onBallHit(long t, Ball ball, Line line);
  }

  /** Pixels per millisecond. */
  private static final float BALL_SPEED = 0.1f;

  private final float width;
  private final float height;
  // Regions only keep a weak reference, so the board holds the listener.
  private final BoardListener listener;
  private final ArrayList<Region> regions = new ArrayList<Region>();
  private final Random random = new Random();

  public Board(float width, float height, BoardListener listener) {
    this.width = width;
    this.height = height;
    this.listener = listener;
  }

  /**
   * One region over the whole field with n balls at random places and directions.
   */
  public void reset(long now, int n) {
    ArrayList<Ball> balls = new ArrayList<Ball>();
    // Centres are placed one radius inside each edge, and every ball gets the same speed, 0.1
    // px/ms, in a random direction.
    for (int i = 0; i < n; i++) {
      double angle = random.nextDouble() * 2 * Math.PI;
      balls.add(new Ball(now,
          Ball.RADIUS + random.nextFloat() * (width - 2 * Ball.RADIUS),
          Ball.RADIUS + random.nextFloat() * (height - 2 * Ball.RADIUS),
          (float) Math.cos(angle) * BALL_SPEED, (float) Math.sin(angle) * BALL_SPEED));
    }
    Region region = new Region(now, 0, width, 0, height, balls);
    region.setListener(listener);
    regions.clear();
    regions.add(region);
  }

  /**
   * Steps every region to t, keeps the regions that finished lines split off and drops the
   * regions left with no ball.
   */
  public void stepTo(long t) {
    // The size is read once, so regions added during this loop are not stepped until the next
    // call.
    for (int i = 0, size = regions.size(); i < size; i++) {
      Region region = regions.get(i).stepTo(t);
      if (region != null) {
        regions.add(region);
      }
    }
    // Walking backwards keeps the indices still to be visited valid after a removal.
    for (int i = regions.size() - 1; i >= 0; i--) {
      if (regions.get(i).getBalls().isEmpty()) {
        regions.remove(i);
      }
    }
  }

  public void setTime(long t) {
    for (int i = 0, size = regions.size(); i < size; i++) {
      regions.get(i).setTime(t);
    }
  }

  /**
   * Starts a line in the region that can take one at the point, if any.
   */
  public void startLine(long t, float x, float y, Orientation orientation) {
    // Only the first region in list order that accepts the point gets the line.
    for (int i = 0, size = regions.size(); i < size; i++) {
      Region region = regions.get(i);
      if (region.canStartLine(x, y)) {
        if (orientation == Orientation.Horizontal) {
          region.startHorizontalLine(t, x, y);
        } else {
          region.startVerticalLine(t, x, y);
        }
        return;
      }
    }
  }

  /**
   * The captured share of the field, 0 to 1.
   */
  public float getPercentageFilled() {
    float area = 0;
    for (int i = 0, size = regions.size(); i < size; i++) {
      area += regions.get(i).area();
    }
    // On a 480 by 800 field of 384000 px², regions totalling 96000 px² give 0.75.
    return 1 - area / (width * height);
  }

  public List<Region> getRegions() {
    return regions;
  }
}
