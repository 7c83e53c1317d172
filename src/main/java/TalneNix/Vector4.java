/*
 * Mutable holder for x, y, z and angle_rad floats.
 */
package TalneNix;

public class Vector4
 {
 public Vector4(float fx, float fy, float fz, float fang)
 {
 x=fx; y=fy; z=fz; angle_rad=fang; }
 public float x,y,z, angle_rad;
 }
