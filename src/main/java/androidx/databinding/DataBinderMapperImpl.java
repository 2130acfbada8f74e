package androidx.databinding;

/**
 * The app's mapper, created by DataBindingUtil. It merges the module mappers that hold layouts;
 * each one adds the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dorbetia.live.DataBinderMapperImpl());
    addMapper(new com.dorbetia.live.push.DataBinderMapperImpl());
    addMapper(new com.dorbetia.push.DataBinderMapperImpl());
    addMapper(new com.dorbetia.live.official.DataBinderMapperImpl());
    addMapper(new com.dorbetia.live.redpacket.DataBinderMapperImpl());
    addMapper(new com.dorbetia.film.DataBinderMapperImpl());
    addMapper(new com.dorbetia.filmMusic.impl.DataBinderMapperImpl());
    addMapper(new com.dorbetia.pay.impl.DataBinderMapperImpl());
    addMapper(new com.dorbetia.weibo.DataBinderMapperImpl());
    addMapper(new com.lorrelix.social.xjfad.DataBinderMapperImpl());
  }
}
