import com.ibm.varpg.guiruntime.engine.LanguageRC;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.VEventObject;
import com.ibm.varpg.parts.SubfilePartTest;
import com.ibm.varpg.rpgruntime.GuiComponent;

/**
 * SFLTEST.<br>
 * The test component of SubfilePartTest, written as the VARPG compiler would give
 * it: its window FRA0001 (SFLTEST.ODX) holds a numeric entry field, a password
 * field and a subfile of three columns; each action subroutine hands its event to
 * SubfilePartTest.
 */
public class SFLTEST extends GuiComponent
{
/**
 * Hands over this component as soon as it is initialized, so SubfilePartTest can reach its parts
 * before any event arrives.
 */
public void componentInitialized(OimRC rc) {
	SubfilePartTest.initialized(this);
}
/**
 * The component and rc go along with the event, so SubfilePartTest can answer through the same
 * return code.
 */
public void actionSubroutine(VEventObject vEventObject, LanguageRC languageRC, OimRC rc) {
	SubfilePartTest.received(this, vEventObject, rc);
}
}
