/*
 * Animates a GIF in a custom view. setGifImageResource decodes the resource into a Movie,
 * onMeasure then sizes the view to the movie, and onDraw picks the frame from the clock. Until a
 * movie is set, the view measures like a plain View and draws nothing.
 */
package com.lormerix.gujaratiaekda;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource: each draw shows the frame for the time since the first draw, modulo the
 * movie's duration, and asks for the next draw.
 */
public class GIFView extends View {

    private Movie movie;
    /**
     * Uptime in ms of the first draw, where 0 means not started. Setting a new resource does not
     * restart the timing.
     */
    private long movieStart;

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImageResource(int id) {
        try (InputStream stream = getResources().openRawResource(id)) {
            movie = Movie.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(movie.width(), movie.height());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        // For example, with a 1000 ms movie, 1250 ms after the first draw the time is 250 ms. A
        // zero duration stays at 0 instead of dividing by zero.
        movie.setTime(duration == 0 ? 0 : (int) ((now - movieStart) % duration));
        movie.draw(canvas, 0, 0);
        // Asking for another draw at once keeps the animation running.
        invalidate();
    }
}
