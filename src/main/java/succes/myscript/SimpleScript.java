package succes.myscript;

public class SimpleScript {
    public SimpleScript() {}
    /**
     * Declares Exception, so every caller must catch or rethrow it.
     */
    public void Evolution() throws Exception{
           /* ADD CODE TO AUTOMATIC EVOLUTION */

        return;
    }
}
