// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark drawn under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Gets the bounds of every title, in the coordinates of the indicator. */
    void onPositionDataProvide(List<PositionData> dataList);
}
