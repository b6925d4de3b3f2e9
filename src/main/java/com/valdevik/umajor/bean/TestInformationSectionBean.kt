/*
 * A QMUI section item model that holds one content string and derives its copy, identity and
 * content checks from it.
 */
package com.valdevik.umajor.bean

import com.qmuiteam.qmui.widget.section.QMUISection

class TestInformationSectionBean(val content: String) : QMUISection.Model<TestInformationSectionBean> {

    override fun cloneForDiff() = TestInformationSectionBean(content)

    /**
     * Equal content means the same item, so duplicate strings look identical to the diff.
     */
    override fun isSameItem(other: TestInformationSectionBean) = content == other.content

    override fun isSameContent(other: TestInformationSectionBean) = content == other.content
}
