import com.ibm.varpg.guiruntime.engine.LanguageRC;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.VEventObject;
import com.ibm.varpg.parts.BeansComponent;
import com.ibm.varpg.rpgruntime.GuiComponent;

/**
 * BEANS.<br>
 * The test component of the Java bean, media, database, component reference and
 * help tests (BEANS.ODX); each of its action subroutines hands its event to BeansComponent.
 */
public class BEANS extends GuiComponent
{
/**
 * Each event is passed on unchanged; BeansComponent makes the checks on it, not this class.
 */
public void actionSubroutine(VEventObject vEventObject, LanguageRC languageRC, OimRC rc) {
	BeansComponent.received(vEventObject);
}
}
