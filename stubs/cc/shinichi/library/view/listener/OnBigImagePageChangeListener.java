package cc.shinichi.library.view.listener;

/**
 * Stand-in for BigImageViewPager's OnBigImagePageChangeListener (the library is not served): the
 * page changes of the preview's pager.
 */
public interface OnBigImagePageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
