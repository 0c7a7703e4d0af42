package com.ibm.varpg.parts;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a VBeanData in the bean list of VBeanListDialog: the bean's
 * icon and its label.
 */
class BeanDataCellRenderer extends JLabel implements ListCellRenderer {

	BeanDataCellRenderer() {
		setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		VBeanData beanData = (VBeanData) value;
		setText(beanData.getLabel());
		setIcon(beanData.getIcon());
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		return this;
	}
}
