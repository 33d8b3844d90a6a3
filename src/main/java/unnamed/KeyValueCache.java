package unnamed;

import java.util.List;
import java.util.Map;

public interface KeyValueCache {

    /**
     * key 是否存在
     * @return true 存在，false 不存在
     */
    boolean contains(String key);

    /**
     * key value 是否有效
     * @return true 有效，false 无效
     */
    boolean isValid(String key);

    /**
     * 获取所有数据
     */
    List<Map<String,String>> getAll();

    /**
     * 获取总的缓存数量
     */
    long getCount();

    /**
     * 删除数据
     * @return 是否删除成功
     */
    boolean remove(String key);
}
