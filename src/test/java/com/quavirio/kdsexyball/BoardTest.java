/*
 * Plain JUnit tests of the playfield model. Each test builds a Region directly, or a whole Board,
 * and moves time forward with stepTo using absolute millisecond stamps. A shared listener records
 * every reported hit, so the tests can assert on which balls hit which lines.
 */
package com.quavirio.kdsexyball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BoardTest {
  private final List<Ball> hits = new ArrayList<Ball>();
  private final List<Line> hitLines = new ArrayList<Line>();
  /**
   * Records each hit in order, so a test can check both the ball and the line it struck.
   */
  private final Board.BoardListener listener = new Board.BoardListener() {
    @Override
    public void onBallHit(long t, Ball ball, Line line) {
      hits.add(ball);
      hitLines.add(line);
    }
  };

  /**
   * Arrays.asList alone is fixed-size, so the balls are copied into an ArrayList that can grow or
   * shrink.
   */
  private Region region(float size, Ball... balls) {
    Region r = new Region(0, 0, size, 0, size, new ArrayList<Ball>(Arrays.asList(balls)));
    r.setListener(listener);
    return r;
  }

  @Test
  public void finishedLineSplitsRegionBetweenItsBalls() {
    Ball a = new Ball(0, 50, 150, 0, 0), b = new Ball(0, 250, 150, 0, 0);
    Region r = region(300, a, b);
    r.startVerticalLine(0, 150, 150);
    // At 400 the line is still growing and nothing splits off. By 600 it is complete: stepTo
    // returns the new right-hand part, r keeps the left part, and each keeps the ball on its side.
    assertNull(r.stepTo(400));
    Region right = r.stepTo(600);
    assertEquals(150, r.right(), 0);
    assertEquals(150, right.left(), 0);
    assertEquals(Arrays.asList(a), r.getBalls());
    assertEquals(Arrays.asList(b), right.getBalls());
  }

  @Test
  public void emptyPartIsCapturedAndCounted() {
    Board board = new Board(300, 300, listener);
    board.reset(0, 1);
    assertEquals(0, board.getPercentageFilled(), 0);
    // The ball covers at most 50 while the line grows, so it stays clear of a line 60 away.
    float y = board.getRegions().get(0).getBalls().get(0).getY() < 150 ? 290 : 10;
    board.startLine(0, 150, y, Orientation.Horizontal);
    // Steps in 16 ms frames up to just under a second, which the assertions below show is long
    // enough for the line to finish.
    for (long t = 16; t < 1000; t += 16) {
      board.stepTo(t);
    }
    assertTrue(hits.isEmpty());
    // The empty strip is not kept as a region, so only the ball's part remains.
    assertEquals(1, board.getRegions().size());
    // The captured strip is 10 high and 300 wide, 3000 of the 90000 area, about 0.0333. So the
    // figure is a fraction of the board, not a count out of 100.
    assertEquals(10 * 300 / 90000f, board.getPercentageFilled(), 1e-4);
  }

  @Test
  public void ballHittingGrowingLineRemovesIt() {
    Ball a = new Ball(0, 100, 150, 0.1f, 0);
    Region r = region(300, a);
    r.startVerticalLine(0, 150, 150);
    Line line = r.getLine();
    // Moving 0.1 per ms from x 100, the ball is at 130 by 300, still clear of the line at 150, and
    // at 142 by 420. The test expects the hit in between: the listener gets the ball and the line,
    // stepTo yields no region and the line is dropped.
    r.stepTo(300);
    assertTrue(hits.isEmpty());
    assertNull(r.stepTo(420));
    assertEquals(Arrays.asList(a), hits);
    assertEquals(Arrays.asList(line), hitLines);
    assertNull(r.getLine());
  }

  @Test
  public void smallRegionShrinksRoundItsBallUntilSettled() {
    Ball a = new Ball(0, 45, 45, 0.1f, 0.05f);
    Region r = region(90, a);
    // The test expects that no line can start at the centre of a region only 90 across.
    assertFalse(r.canStartLine(45, 45));
    r.stepTo(1000);
    assertEquals(25, r.left(), 0.01);
    assertEquals(65, r.bottom(), 0.01);
    assertTrue(a.left() >= r.left() && a.bottom() <= r.bottom());
    // consumeSettled reports settling once: false before the region settles, true once by 1200,
    // then false again because reading it clears it.
    assertFalse(r.consumeSettled());
    r.stepTo(1200);
    assertTrue(r.consumeSettled());
    assertFalse(r.consumeSettled());
  }

  @Test
  public void ballsBounceOffEdgesAndEachOther() {
    Ball a = new Ball(0, 100, 150, 0.1f, 0), b = new Ball(0, 140, 150, -0.1f, 0), c = new Ball(0, 280, 150, 0.1f, 0);
    Region r = region(300, a, b, c);
    // Stepping to 150 first leaves a and b 10 apart. Without bounces, a, b and c would end at 125,
    // 115 and 305. The expected 105, 135 and 282 show that a and b turned back from each other and
    // c turned back from the right edge at 300.
    r.stepTo(150);
    r.stepTo(250);
    assertEquals(105, a.getX(), 0.01);
    assertEquals(135, b.getX(), 0.01);
    assertEquals(282, c.getX(), 0.01);
  }
}
