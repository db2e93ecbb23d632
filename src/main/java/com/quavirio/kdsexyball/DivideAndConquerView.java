/*
 * Ties a Board to the screen: the board is built on the first size change, and while in Bouncing a
 * self-reposting Runnable steps it, redraws it and reports any change in the captured share. Lost
 * balls that the board reports through onBallHit go on to the callback as onBallLost, with the
 * ball's position. A swipe becomes a horizontal or vertical line at the point where the swipe
 * started. setCallback must come before the first layout, because onSizeChanged calls the callback
 * straight away.
 */
package com.quavirio.kdsexyball;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavirio.ifunapp9sexyball.R;

import java.util.List;

/**
 * Shows the board and runs it frame by frame while Bouncing; swipes start lines.
 */
public class DivideAndConquerView extends View implements Board.BoardListener {

  public enum Mode {
    Bouncing, Paused, PausedByUser
  }

  public interface GameCallback {
    void onBallReady(Board b);

    void onBallLost(Board b, float x, float y);

    void onBallMoved(Board b);
  }

  /**
   * 1000 / 16 gives about 62 frames a second.
   */
  private static final long FRAME_MILLIS = 16;

  private Board board;
  private GameCallback callback;
  /**
   * Starts Paused, so no frame runs until setMode(Bouncing) is called.
   */
  private Mode mode = Mode.Paused;
  private Swipe swipe;
  /**
   * Holds the last share passed on, so onBallMoved fires only when the share changes.
   */
  private float percentage;
  private Bitmap bg;
  private final Bitmap ballBitmap;
  private final Paint regionPaint = new Paint();
  private final Paint linePaint = new Paint();
  private final Paint textPaint = new Paint();
  private final RectF rect = new RectF();

  private final Runnable frame = new Runnable() {
    @Override
    public void run() {
      step();
    }
  };

  public DivideAndConquerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ballBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ball);
    regionPaint.setColor(Color.BLACK);
    linePaint.setColor(Color.WHITE);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextSize(24);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  public void setCallback(GameCallback callback) {
    this.callback = callback;
  }

  public Board getEngine() {
    return board;
  }

  public Mode getMode() {
    return mode;
  }

  /**
   * Bouncing sets the clocks to now, so the time spent paused does not move the balls.
   */
  public void setMode(Mode mode) {
    this.mode = mode;
    // Dropping any queued frame first keeps a repeated switch to Bouncing from running two loops.
    removeCallbacks(frame);
    if (mode == Mode.Bouncing) {
      board.setTime(SystemClock.elapsedRealtime());
      postDelayed(frame, FRAME_MILLIS);
    }
    invalidate();
  }

  public void setBg(int drawable) {
    bg = BitmapFactory.decodeResource(getResources(), drawable);
    invalidate();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Only the first size change builds the board; later changes keep the board and its original
    // size.
    if (board == null) {
      board = new Board(w, h, this);
      callback.onBallReady(board);
    }
  }

  private void step() {
    board.stepTo(SystemClock.elapsedRealtime());
    float p = board.getPercentageFilled();
    if (p != percentage) {
      percentage = p;
      callback.onBallMoved(board);
    }
    invalidate();
    // Clearing the queue before posting keeps at most one frame queued at any time.
    removeCallbacks(frame);
    if (mode == Mode.Bouncing) {
      postDelayed(frame, FRAME_MILLIS);
    }
  }

  @Override
  public void onBallHit(long t, Ball ball, Line line) {
    callback.onBallLost(board, ball.getX(), ball.getY());
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // While paused by the user, a touch only resumes the game; the resuming DOWN does not also
    // start a swipe.
    if (mode == Mode.PausedByUser) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        setMode(Mode.Bouncing);
      }
      return true;
    }
    if (mode != Mode.Bouncing) return true;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        swipe = new Swipe(event.getX(), event.getY());
        break;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        if (swipe != null) {
          swipe.setEnd(event.getX(), event.getY());
          Swipe.Direction direction = swipe.getDirection();
          // Until the swipe has a direction, later MOVE events keep moving its end. Once a line
          // starts, the swipe is cleared, so one gesture makes one line.
          if (direction != Swipe.Direction.Unknown) {
            board.startLine(SystemClock.elapsedRealtime(), swipe.getStartX(), swipe.getStartY(),
                direction == Swipe.Direction.Horizonal ? Orientation.Horizontal : Orientation.Vertical);
            swipe = null;
          }
        }
        break;
    }
    return true;
  }

  /**
   * The picture over the whole field, then the regions in play over it in a solid colour.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Regions are drawn opaque over the picture, so only the captured parts of the field show it.
    if (bg != null) {
      rect.set(0, 0, getWidth(), getHeight());
      canvas.drawBitmap(bg, null, rect, null);
    }
    if (board != null) {
      List<Region> regions = board.getRegions();
      for (int i = 0, size = regions.size(); i < size; i++) {
        Region region = regions.get(i);
        draw(canvas, region, regionPaint);
        if (region.getLine() != null) {
          draw(canvas, region.getLine(), linePaint);
        }
        List<Ball> balls = region.getBalls();
        for (int j = 0, n = balls.size(); j < n; j++) {
          Ball ball = balls.get(j);
          // The ball bitmap is scaled into the ball's 16 px square.
          rect.set(ball.left(), ball.top(), ball.right(), ball.bottom());
          canvas.drawBitmap(ballBitmap, null, rect, null);
        }
      }
    }
    if (mode == Mode.PausedByUser) {
      canvas.drawText(getContext().getString(R.string.unpause_instructions), getWidth() / 2, getHeight() / 2, textPaint);
    }
  }

  private void draw(Canvas canvas, Area area, Paint paint) {
    canvas.drawRect(area.left(), area.top(), area.right(), area.bottom(), paint);
  }
}
