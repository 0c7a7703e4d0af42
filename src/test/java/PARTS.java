import com.ibm.varpg.guiruntime.engine.LanguageRC;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.VEventObject;
import com.ibm.varpg.parts.PartsTest;
import com.ibm.varpg.rpgruntime.GuiComponent;

/**
 * PARTS.<br>
 * The test component of PartsTest, written as the VARPG compiler would give it:
 * its window FRA0001 (PARTS.ODX) holds a part of every type, and each of its action
 * subroutines hands the event it received to PartsTest.
 */
public class PARTS extends GuiComponent
{
/**
 * The event is passed on as received; PartsTest makes every assertion, so this body stays as the
 * compiler would write it.
 */
public void actionSubroutine(VEventObject vEventObject, LanguageRC languageRC, OimRC rc) {
	PartsTest.received(vEventObject);
}
}
