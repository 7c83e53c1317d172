/*
 * Mutable pair of float coordinates, x and y, both set by the constructor.
 */
package TalneNix;

public class Vector2
 {
 public Vector2(float fx, float fy)
 {
 x=fx; y=fy; }
 public float x,y;
 }
