/*
 * Four fixed Flag instances; the private constructor prevents creating any others.
 */
package unnamed;

public final class Flag
{

    public static final Flag first = new Flag();
    public static final Flag fourth = new Flag();
    public static final Flag second = new Flag();
    public static final Flag third = new Flag();


    private Flag()
    {
    }

}
