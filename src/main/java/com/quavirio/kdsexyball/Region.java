/*
 * Rectangular cell of the board that owns its balls and at most one Line. Each stepTo moves the
 * balls and drops the line if a ball hits it, reporting the hit to a weakly held listener. It then
 * resolves ball overlaps and shrinks a splittable region. If the line finished before the step and
 * survived it, the region splits: this object keeps the top or left part and the other part is
 * returned as a new Region. setListener must be called before any split, because the split reads
 * the listener.
 */
package com.quavirio.kdsexyball;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * A region that is small enough becomes splittable: from then on it takes no line,
 * shrinks on every step and becomes settled once its area drops to 1000.
 */
public class Region extends Area {

  private float left;
  private float right;
  private float top;
  private float bottom;

  private List<Ball> balls;
  private Line line;
  /**
   * When true, canStartLine refuses new lines and expand shrinks the region.
   */
  private boolean splittable = false;
  /**
   * Time of the previous step; expand turns the time since then into a shrink distance.
   */
  private long lastTime = 0;
  /**
   * Raised once when shrinking ends; consumeSettled reads and clears it, so each settle is
   * reported only once.
   */
  private boolean settled = false;
  /**
   * Held weakly, so a region does not keep the listener reachable.
   */
  private WeakReference<Board.BoardListener> listener;

  public Region(long t, float left, float right, float top, float bottom, ArrayList<Ball> balls) {
    this.lastTime = t;
    this.left = left;
    this.right = right;
    this.top = top;
    this.bottom = bottom;
    this.balls = balls;
    // Each ball is handed this region, including balls that were just moved out of the region
    // being split.
    for (int i = 0, size = this.balls.size(); i < size; i++) {
      this.balls.get(i).setRegion(this);
    }
    updateSplittable();
  }

  public void setListener(Board.BoardListener listener) {
    this.listener = new WeakReference<Board.BoardListener>(listener);
  }

  /**
   * Only ever switches splittable on. For example, 90x100 = 9000 qualifies at once, 150x120 =
   * 18000 qualifies only with exactly one ball, and 200x120 = 24000 never qualifies.
   */
  private void updateSplittable() {
    float area = area();
    if (area < 10000) {
      splittable = true;
    } else if (area < 20000 && balls.size() == 1) {  // 可以切割
      splittable = true;
    }
  }

  @Override
  public float left() {
    return left;
  }

  @Override
  public float right() {
    return right;
  }

  @Override
  public float top() {
    return top;
  }

  @Override
  public float bottom() {
    return bottom;
  }

  public List<Ball> getBalls() {
    return balls;
  }

  public Line getLine() {
    return line;
  }

  public boolean consumeSettled() {
    boolean b = settled;
    settled = false;
    return b;
  }

  /**
   * Moves the region's clock, its balls and its line to the given time, so the next stepTo
   * measures elapsed time from here.
   */
  public void setTime(long time) {
    this.lastTime = time;
    for (int i = 0, size = balls.size(); i < size; i++) {
      balls.get(i).update(time);
    }
    if (line != null) {
      line.update(time);
    }
  }

  // 碰撞
  public Region stepTo(long t) {
    // Captured before the balls move, so a split needs a line that was already finished at t and
    // that no ball hit during this step.
    boolean checkLine = line != null && line.isFinished(t);
    for (int i = 0, size = balls.size(); i < size; i++) {
      Ball ball = balls.get(i);
      ball.step(t); // 小球移动获得小球位置
      if (line != null) {
        // 小球线的碰撞
        if (ball.hitBy(line)) {
          if (listener != null) {
            listener.get().onBallHit(t, ball, line);
          }
          // Clearing the line cancels it: later balls skip the hit test and the split check below
          // finds no line.
          line = null;
        }
      }
    }
    for (int i = 0, size = balls.size(); i < size; i++) {
      Ball a = balls.get(i);
      for (int j = i + 1; j < size; j++) {
        Ball b = balls.get(j);
        if (a.overlaps(b)) {
          Ball.collide(a, b);
          // Each ball is collided with only the first later ball it overlaps in a step; the
          // remaining pairs for that ball wait for the next step.
          break;
        }
      }
    }
    expand(t);
    if (checkLine && line != null) {
      Region region = splitAt(t, line.getOrientation(), line.getPosition());// 分割
      line = null; // 将线制空
      return region;
    }
    return null;
  }

  /**
   * Each edge moves inward by d = elapsed * 25 / 1000, so 200 time units move each edge by 5 and
   * shrink each dimension by 10. A dimension at or below 30 stops shrinking; once both are at or
   * below 30 the area is at most 900, so the 1000 threshold is always reached.
   */
  private void expand(long t) {
    if (splittable && line == null) {
      if (t == lastTime) return;
      float d = (t - lastTime) * 25.0f / 1000.0f;
      if (height() > 30.0f) {
        top += d;
        bottom -= d;
      }
      if (width() > 30.0f) {
        left += d;
        right -= d;
      }
      for (int i = 0, size = balls.size(); i < size; i++) {
        balls.get(i).setRegion(this);
      }
      if (area() <= 1000.0f) {
        splittable = false;
        settled = true;
      }
    }
    // Updated on every call, even when the region is not shrinking, so a later shrink never counts
    // time from before it became splittable.
    lastTime = t;
  }

  /**
   * A line needs a region that is not splittable and has no current line, and a point strictly
   * inside it.
   */
  public boolean canStartLine(float x, float y) {
    return !splittable && line == null && contains(x, y);
  }

  public void startHorizontalLine(long time, float x, float y) {
    if (!canStartLine(x, y)) throw new IllegalArgumentException("can't start line with point (" + x + "," + y + ")");
    // The horizontal line gets y first, then x, and spans left to right; the vertical case swaps x
    // and y and spans top to bottom.
    line = new Line(Orientation.Horizontal, time, y, x, left, right);
  }

  public void startVerticalLine(long time, float x, float y) {
    if (!canStartLine(x, y)) throw new IllegalArgumentException("can't start line with point (" + x + "," + y + ")");
    line = new Line(Orientation.Vertical, time, x, y, top, bottom);
  }

  /**
   * Balls strictly below or to the right of x move to the new region, and balls exactly on the
   * line stay here. For example, a region from top 0 to bottom 300 split at 120 keeps 0..120, and
   * the new region gets 120..300.
   */
  private Region splitAt(long t, Orientation orientation, float x) {
    ArrayList<Ball> newBalls = new ArrayList<Ball>();
    if (orientation == Orientation.Horizontal) {
      for (Iterator<Ball> i = balls.iterator(); i.hasNext(); ) {
        Ball ball = i.next();
        if (ball.getY() > x) {
          i.remove();
          newBalls.add(ball);
        }
      }
      float b = bottom;
      bottom = x;
      // Re-evaluated because the smaller area may now qualify; the new region does the same in its
      // constructor.
      updateSplittable();
      Region r = new Region(t, left, right, x, b, newBalls);
      // The new region shares this region's listener.
      r.setListener(listener.get());
      return r;
    } else {
      // Only checked when assertions are enabled; any non-Horizontal value takes this branch.
      assert orientation == Orientation.Vertical; // only Vertical is supported otherwise.
      for (Iterator<Ball> i = balls.iterator(); i.hasNext(); ) {
        Ball ball = i.next();
        if (ball.getX() > x) {
          i.remove();
          newBalls.add(ball);
        }
      }
      float r = right;
      right = x;
      updateSplittable();
      Region region = new Region(t, x, r, top, bottom, newBalls);
      region.setListener(listener.get());
      return region;
    }
  }
}
