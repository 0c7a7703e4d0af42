package com.ibm.varpg.parts;

import java.awt.Point;
import java.awt.Rectangle;

//----------------------------------------------------------------------------
public class EllipseInfo {
	private static final double PI = Math.PI;
	private static final double HALF_PI = Math.PI / 2;
	private static final double TWO_PI = 2 * Math.PI;

	// The radius of an ellipse with unequal width and height params is a
	// function of the angle, so the hit test compares against that radius.

	public static boolean Hits(Rectangle boundsRect, Point whereClicked, double s, double t) {
		// True when the point lies within the ellipse filling boundsRect and its angle, in
		// degrees, is within s..t inclusive. y is not flipped, so with screen coordinates 90
		// degrees lies below the center.
		double a, b;
		double x, y, dx, dy;
		double test, radius;
		boolean transform;
		Delta delta = new Delta();
		a = boundsRect.width / 2.0;
		b = boundsRect.height / 2.0;
		x = whereClicked.x;
		y = whereClicked.y;

		transform = TransformToOrigin(boundsRect, delta);
		x += delta._dx;
		y += delta._dy;
		// For a tall rectangle the half-axes and the coordinates are swapped, so a stays the
		// longer half-axis and angles count from the long axis.
		if (transform) {
			a = b;
			b = (boundsRect.width / 2.0);
			test = y;
			y = x;
			x = test;
		}
		test = Theta(x, y);
		if (test < s || test > t)
			return false;

		// Theta returns degrees, while Radius expects radians.
		radius = Radius(test * PI / 180, a, b);
		test = Math.sqrt(x * x + y * y);
		return (test <= radius);
	}

	/**
	 * Polar radius of an ellipse with half-axes a and b at an angle in radians from the a axis;
	 * a=4, b=2 gives 4 at 0 and 2 at pi/2.
	 */
	public static double Radius(double angle, double a, double b) {
		return (a * b) / Math.sqrt(b * b * Math.cos(angle) * Math.cos(angle) + a * a * Math.sin(angle) * Math.sin(angle));
	}

	/**
	 * Angle of (x, y) from +x in degrees, in 0..360; the origin gives 0, and points on an axis
	 * return exact values.
	 */
	public static double Theta(double x, double y) {
		double angle, hypotenuse, cosHyp, sinHyp, tanHyp;

		hypotenuse = Math.sqrt(x * x + y * y);
		if (hypotenuse == 0)
			return 0.0;
		if (x == 0) {
			if (y > 0)
				return 90.0;
			else
				return 270.0;
		}
		if (y == 0) {
			if (x > 0)
				return 0;
			else
				return 180.0;
		}
		angle = 0.0;
		tanHyp = y / x;
		sinHyp = y / hypotenuse;
		cosHyp = x / hypotenuse;
		// Example (-1, 1): tan is -1, so the asin branch gives pi/4, and the quadrant 2 step turns
		// it into 3pi/4, which is 135 degrees.
		if (tanHyp > 0.5 && tanHyp < 1.5)
			angle = Math.atan(tanHyp);
		else if (sinHyp > cosHyp) {
			angle = Math.asin(sinHyp);
		} else {
			angle = Math.acos(cosHyp);
		}

		{
			// figure out what quadrant we are in
			if (x > 0 && y > 0) { // realQuadrant == 1
				// we're golden as far as the angle goes
			} else if (x < 0 && y > 0) { // realQuadrant == 2
				if (angle < 0) {
					angle = PI + angle;
				} else if (angle < HALF_PI) {
					angle = PI - angle;
				}
			} else if (x < 0 && y < 0) { // realQuadrant == 3
				if (angle < 0) {
					angle = PI + (-angle);
				} else if (angle < HALF_PI) {
					angle = PI + angle;
				} else if (angle < PI) {
					angle = TWO_PI - angle;
				}
			} else if (x > 0 && y < 0) { // realQuadrant == 4
				if (angle > HALF_PI) {
					angle = PI + angle;
				} else if (angle > 0) {
					angle = TWO_PI - angle;
				} else if (angle < 0) {
					// force range 0-360
					angle = TWO_PI + angle;
				}
			}
		}
		angle = (angle * 180) / PI;
		return angle;
	}

	/**
	 * Puts the shift that moves the rectangle's center to (0,0) into delta; x=10, width=20 gives
	 * dx=-20. Returns true when the rectangle is taller than it is wide.
	 */
	public static boolean TransformToOrigin(Rectangle boundsRect, Delta delta) {
		double a, b;
		boolean answer = false;

		a = (double) boundsRect.width;
		b = (double) boundsRect.height;

		// place the center at (0,0)
		delta._dx = -a / 2 - boundsRect.getMinX();
		delta._dy = -b / 2 - boundsRect.getMinY();

		if (boundsRect.width < boundsRect.height) {
			// transform so a is the longer side
			// Rotate pi/2 (for now no attribute rotation it is unclear how to
			// handle with a and b transformed
			answer = true;
		}
		return answer;
	}

};
