package com.ibm.varpg.guiruntime.engine;

import com.ibm.as400ad.util.IntBuffer;
import com.ibm.varpg.util.MessageResource;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * SystemSelectionBox.<br>
 * The modal box the runtime shows when it needs the user to choose among
 * a list of selections (e.g. the reply to a runtime error): the entries are listed,
 * the reply field holds the value of the chosen entry (at first the given one),
 * and Enter writes the 1-based index of the entry whose value was replied
 * to the IntBuffer; closing the box replies the given choice.
 */
public class SystemSelectionBox extends JDialog implements ActionListener, ListSelectionListener
{
	private String[] str_Entries = null;
	private String[] str_Values = null;
	private IntBuffer ibuf_Result = null;
	private JList list_Entries = null;
	private JTextField tf_Reply = null;

public SystemSelectionBox(Object owner, String str_Title, int i_Type, VComponent vcomp_Owner,
                          String[] str_Entries, String[] str_Values, String str_Chosen,
                          Object obj_HelpContext, IntBuffer ibuf_Result, OimRC rc) {
	super((owner instanceof Frame) ? (Frame) owner : null, str_Title, true);
	this.str_Entries = (str_Entries == null) ? new String[0] : str_Entries;
	this.str_Values = (str_Values == null) ? this.str_Entries : str_Values;
	this.ibuf_Result = ibuf_Result;
	ibuf_Result.setIntValue(indexOf(str_Chosen));

	MessageResource messageResource = new MessageResource(vcomp_Owner.oim_Rt, null);
	list_Entries = new JList(this.str_Entries);
	list_Entries.addListSelectionListener(this);
	tf_Reply = new JTextField((str_Chosen == null) ? "" : str_Chosen, 10);
	tf_Reply.addActionListener(this);
	JButton button_Enter = new JButton(messageResource.getString("FVD0007I"));
	button_Enter.addActionListener(this);

	JPanel panel_Reply = new JPanel();
	panel_Reply.add(tf_Reply);
	panel_Reply.add(button_Enter);
	getContentPane().setLayout(new BorderLayout());
	if (str_Title != null)
		getContentPane().add(new JLabel(str_Title), BorderLayout.NORTH);
	getContentPane().add(new JScrollPane(list_Entries), BorderLayout.CENTER);
	getContentPane().add(panel_Reply, BorderLayout.SOUTH);
	getRootPane().setDefaultButton(button_Enter);
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	pack();
	Toolkit toolkit = getToolkit();
	setLocation((toolkit.getScreenSize().width - getWidth()) / 2, (toolkit.getScreenSize().height - getHeight()) / 2);
}
/**
 * The 1-based index of the entry with this value, 0 when there is none.
 */
private int indexOf(String str_Value) {
	if (str_Value != null) {
		for (int i = 0; i < str_Values.length; i++) {
			if (str_Values[i] != null && str_Values[i].trim().equalsIgnoreCase(str_Value.trim()))
				return i + 1;
		}
	}
	return 0;
}
public void actionPerformed(ActionEvent e) {
	int i_Index = indexOf(tf_Reply.getText());
	if (i_Index == 0) {
		Toolkit.getDefaultToolkit().beep();
		return;
	}
	ibuf_Result.setIntValue(i_Index);
	dispose();
}
public void valueChanged(ListSelectionEvent e) {
	int i_Selected = list_Entries.getSelectedIndex();
	if (i_Selected >= 0 && i_Selected < str_Values.length)
		tf_Reply.setText(str_Values[i_Selected]);
}
}
