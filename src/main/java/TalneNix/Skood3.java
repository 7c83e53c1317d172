/*
 * Data holder with a String field and an int iSat.
 */
package TalneNix;

public class Skood3
{
   String s;
   int iSat;
}
