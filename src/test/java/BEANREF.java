import com.ibm.varpg.guiruntime.engine.LanguageRC;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.VEventObject;
import com.ibm.varpg.rpgruntime.GuiComponent;

/**
 * BEANREF.<br>
 * The component the component reference part of BEANS refers to (BEANREF.ODX);
 * its push button's PRESS is the notification source, its subroutine does nothing.
 */
public class BEANREF extends GuiComponent
{
/**
 * Empty: the tests only need this component to raise PRESS for the component reference in BEANS.
 */
public void actionSubroutine(VEventObject vEventObject, LanguageRC languageRC, OimRC rc) {
}
}
