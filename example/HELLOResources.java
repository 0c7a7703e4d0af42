import java.util.ListResourceBundle;

/**
 * HELLOResources.<br>
 * The messages of the example component HELLO (MSGnnnn, %n is replaced by the n-th insertion).
 */
public class HELLOResources extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return resources;
  }

  private static final Object[][] resources = {
  { "MSG0001", "Hello %1" },
  };
}
