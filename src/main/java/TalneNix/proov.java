/*
 * Empty public class with no fields or methods.
 */
package TalneNix;

public class proov {}
