/*
 * Tests this car against another for overlap on the road plane, and decides whether it counts as
 * visible. Each collision method reads both cars' half-widths from BHEngine's autodeDX and
 * autodeDZ tables by index and stores them in inherited fields. It then compares the box around
 * the given point with the box around this car's position.
 */
package games.traffic.racing.in.car;

import Chipset.car;

public class Auto extends car {

    public Auto(float fAutodeVisibilityKaugus) { super(fAutodeVisibilityKaugus);}

    // 1=Colision
    //#############################-------AUTOD-------################################
    public int CollisionOmavahelAutod(float x, float z,int index,int indexNext) {

        // index picks this car's half-extents and indexNext the other car's; both must be valid
        // indexes into the tables.
        dx = BHEngine.autodeDX[index];
        dz = BHEngine.autodeDZ[index];

        dAx = BHEngine.autodeDX[indexNext];
        dAz = BHEngine.autodeDZ[indexNext];

        // AK asub autoga ==> Crash
        if (x + dAx > this.x - dx && x- dAx < this.x+dx) {
            // Strict comparisons mean boxes that only touch do not crash: this.z=0, dz=2, z=3,
            // dAz=1 gives 2 < 2, false, so 0.
            if (z + dAz > this.z - dz && z -dAz < this.z + dz) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Same test as CollisionOmavahelAutod.
     */
    public int Collision2(float x, float z,int indexAuto, int indexAuto2) {

        dx = BHEngine.autodeDX[indexAuto];
        dz = BHEngine.autodeDZ[indexAuto];

        dAx = BHEngine.autodeDX[indexAuto2];
        dAz = BHEngine.autodeDZ[indexAuto2];

        // AK asub autoga ==> Crash
        if (x + dAx > this.x - dx && x- dAx < this.x+dx) {
            if (z + dAz > this.z - dz && z -dAz < this.z + dz) {
                return 1;
            }
        }
        return 0;
    }


    public int Collision(float x, float z,int indexAuto, int indexAuto2) {

        dx = BHEngine.autodeDX[indexAuto];
        dz = BHEngine.autodeDZ[indexAuto];

        dAx = BHEngine.autodeDX[indexAuto2];
        dAz = BHEngine.autodeDZ[indexAuto2];

        // AK asub autoga ==> Crash
        if (x + dAx > this.x - dx && x- dAx < this.x+dx) {
            if (z + dAz > this.z - dz && z -dAz < this.z + dz) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Gives the inherited flag only while z is strictly between -15 and AutodeVisibilityKaugus;
     * anywhere else the car is hidden.
     */
    public boolean bVisible() {

        if (z > -15 && z < AutodeVisibilityKaugus) {
            return bVisible;
        } else {
            return false;
        }

    }

}
