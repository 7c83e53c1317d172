/*
 * Mutable triple of float coordinates x, y and z, all set by the constructor.
 */
package TalneNix;

public class Vector3
 {
 public Vector3(float fx, float fy, float fz)
 {
 x=fx; y=fy; z=fz; }
 public float x,y,z;
 }
