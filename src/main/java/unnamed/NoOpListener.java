/*
 * Both methods accept a value and do nothing with it.
 */
package unnamed;

public class NoOpListener {

    public void onString( String value ) {}

    public void onInteger( Integer value ) {}

}
