/*
 * Mutable record of x, y, z, fnurk_alg, fnurk_lopp, angle_rad floats and integer iID.
 */
package TalneNix;

public class Vector7
{
public Vector7(float fx, float fy, float fz, float fo_alg, 
     float fo_lopp,int fID, float fangle_rad)
{x=fx;y=fy; z=fz;iID=fID; 
fnurk_alg=fo_alg;fnurk_lopp=fo_lopp; 
angle_rad=fangle_rad;}
public float x,y,z, fnurk_alg,fnurk_lopp, angle_rad;
public int iID;
}
