import com.ibm.varpg.guiruntime.engine.LanguageRC;
import com.ibm.varpg.guiruntime.engine.OimRC;
import com.ibm.varpg.guiruntime.engine.StartTest;
import com.ibm.varpg.guiruntime.engine.VEventObject;
import com.ibm.varpg.rpgruntime.GuiComponent;

/**
 * WATCH.<br>
 * The test component of StartTest's notification and focus tests (WATCH.ODX), written
 * as the VARPG compiler would give it: when its window is made it sets the focus to
 * ENT0001; every other action subroutine hands its event to StartTest.
 */
public class WATCH extends GuiComponent
{
public void actionSubroutine(VEventObject vEventObject, LanguageRC languageRC, OimRC rc) {
	// Subroutine index 0 runs when the window is made; it sets FOCUS on ENT0001 there, which
	// focusSetByRpgWhenTheWindowIsMadeAndLater checks.
	if (vEventObject.i_ActionSubroutineIndex == 0)
		oim_Rt.setObjectAttributeIntegerValue(getPartHandle(null, "FRA0001", "ENT0001"), "FOCUS", 1, rc);
	else
		StartTest.received(vEventObject);
}
}
