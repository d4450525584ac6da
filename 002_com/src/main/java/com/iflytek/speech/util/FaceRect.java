/*
 * Holds two rectangles, two point arrays and a score, and toString prints only bound.
 */
package com.iflytek.speech.util;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {
	public Rect bound;
	public Rect raw_bound;
	public Point[] point;
	public Point[] raw_point;
	public float score;

	/**
	 * Both rectangles start empty rather than null, but both point arrays stay null until
	 * assigned.
	 */
	public FaceRect()
	{
		bound = new Rect();
		raw_bound = new Rect();
	}
	
	@Override
	public String toString()
	{
		return bound.toString();
	}
}
