/*
 * A QMUI section header model whose copy, identity and content all come from its title text alone.
 */
package com.valdevik.umajor.bean

import com.qmuiteam.qmui.widget.section.QMUISection

/**
 * A section header of a sticky section list.
 */
class TestInformationHeadBean(val title: String) : QMUISection.Model<TestInformationHeadBean> {

    override fun cloneForDiff() = TestInformationHeadBean(title)

    /**
     * Because identity is the title, two headers with equal titles count as the same header.
     */
    override fun isSameItem(other: TestInformationHeadBean) = title == other.title

    override fun isSameContent(other: TestInformationHeadBean) = title == other.title
}
