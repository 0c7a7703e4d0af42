package unnamed;

import java.beans.SimpleBeanInfo;

/**
 * This is for Bean support only - not currently implemented
 */
public class VisualAgeRPGBeanInfo extends SimpleBeanInfo {
}
