/*
 * Serializable record of one property listing, covering location, size, layout, price, details for
 * villas, shops and offices, rental terms and the text content. Nearly every value, counts, areas
 * and prices included, is held as a String, so callers parse numbers and convert choices
 * themselves; only Profee and Devide are ints. Fields start at code defaults such as "1" or "0" or
 * at empty strings, and setters store whatever they receive with no validation.
 */
package com.example.tuitui99.info;

import java.io.Serializable;

public class HouseBaseInfo implements Serializable {

	/**
	 * Starts empty; nothing in this class assigns it except setID2.
	 */
	private String ID2="";// 记录ID
	private String Topic = "";// 标题
	private String Date = "";// 日期

	/**
	 * Type codes start at "1"; what each code value stands for is not defined in this class.
	 */
	private String HouseType = "1";// 物业类型
	/**
	 * Street defaults to "0" while Zone and City default to "1", so an untouched record still
	 * carries these codes.
	 */
	private String Street = "0";// 区域ID
	private String Zone = "1";// 板块ID
	/**
	 * Name and ID both start empty and are set separately; nothing here keeps them consistent with
	 * each other.
	 */
	private String Community = "";// 小区名称
	private String Community_ID = "";// 小区ID
	private String Address = "";//  街道及小区具体地址
	private String Years = "";// 建筑年代
	/**
	 * Areas and the total price are free text; an empty string means nothing was entered, and
	 * passing it to Double.parseDouble would throw NumberFormatException.
	 */
	private String Square = "";// 建筑面积
	private String Square2 = "";// 使用面积
	private String Total = "";// 总价
	private String Towards = "1";//  朝向
	private String Decorate = "2";//  装修
	/**
	 * Total floors and the listing's own floor are separate strings; any relation between them is
	 * left to the caller.
	 */
	private String D_Floor = "";//  总层数
	private String Z_Floor = "";//  处于第几层
	/**
	 * The room counts shi, ting, chu, wei and yangtai all start as empty strings.
	 */
	private String shi = "";// 几室
	private String ting = "";// 几厅
	private String chu = "";// 几厨
	private String wei = "";// 几卫
	private String yangtai = "";// 阳台数量
	private String City = "1";// 城市ID
	private String ServiceID = "0";// 服务员ID
	//基础设施  （水,电,燃气,暖气,有线电视,宽带,电梯,车位）
	private String InfrastructureStr = "水,电,燃气,暖气,有线电视,宽带,电梯,车位";
	//基础配置（热水器,空调,洗衣机,冰箱,床 ）
	private String ConfigurationStr = "热水器,空调,洗衣机,冰箱,床";
	/**
	 * By their notes, Type4Villa through Parks describe villas, Proper4Shop through TargetOther
	 * shops, and Type4Office offices.
	 */
	private String Type4Villa = "1";// 别墅类型
	private String Lobby = "1";// 大堂
	private String Floors = "";// 外墙层数
	private String BaseType = "0";// 地下建筑类型
	private String BaseSquare = "";// 地下室建筑面积
	private String GardenSquare = "";// 花园面积
	private String Garages = "";// 车库
	private String Parks = "";// 地下停车位
	private String Proper4Shop = "1";// 商铺评估类型
	private String Type4Shop = "1";// 商铺类型
	private String Target = "1";// 商铺目标
	private String TargetOther = "";// 商铺目标二级信息
	/**
	 * Level and Decorate both carry a decoration note but are separate fields with separate
	 * defaults, "1" and "2".
	 */
	private String Level = "1";// 装修
	private String Type4Office = "1";// 写字楼类型
	/**
	 * Profee is an int starting at 0, unlike Fees, which is a string, so any text input must be
	 * parsed before setProfee is called.
	 */
	private int Profee = 0;// 物业费
	private String Fees = "";// 车位费
	private String YearMin = "";// 最少租期
	private String CheckInTime = "";// 入住时间
	/**
	 * Int starting at 1, outside the String pattern like Profee.
	 */
	private int Devide = 1;
	private String SeeTime = "0";// 看房时间
	/**
	 * The default "0" is the daily code listed in its note; any other string is stored unchecked.
	 */
	private String RentUnitDaily = "0";// 日租单位（天租0，周租1，月租2）
	private String Payment = "1";// 付款方式
	private String Type4Property = "1";// 产权类型
	private String Type4Property3 = "0";// 独立或合用
	private String Feature = "";// 特色信息
	/**
	 * Defaults to the code "13" and is stored and returned exactly as given.
	 */
	private String PlantType = "13";// 发布类型
	/**
	 * Has no initializer, so unlike the other Strings it is null until setContent runs, and
	 * getContent can return null.
	 */
	private String Content;// 内容


	public String getID2() {
		return ID2;
	}

	public void setID2(String iD2) {
		ID2 = iD2;
	}

	public String getServiceID() {
		return ServiceID;
	}

	public void setServiceID(String serviceID) {
		ServiceID = serviceID;
	}

	// ------------------------------------- 这里开始顶部信息
	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	// 物业类型
	public String getHouseType() {
		return HouseType;
	}

	public void setHouseType(String houseType) {
		HouseType = houseType;
	}

	// 区域ID
	public String getStreet() {
		return Street;
	}

	public void setStreet(String street) {
		Street = street;
	}

	// 板块ID
	public String getZone() {
		return Zone;
	}

	public void setZone(String zone) {
		Zone = zone;
	}

	// 小区名称
	public String getCommunity() {
		return Community;
	}

	public void setCommunity(String community) {
		Community = community;
	}

	// 小区ID
	public String getCommunity_ID() {
		return Community_ID;
	}

	public void setCommunity_ID(String community_ID) {
		Community_ID = community_ID;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	// 建筑年代
	public String getYears() {
		return Years;
	}

	public void setYears(String years) {
		Years = years;
	}

	// 建筑面积
	public String getSquare() {
		return Square;
	}

	public void setSquare(String square) {
		Square = square;
	}

	// 使用面积
	public String getSquare2() {
		return Square2;
	}

	public void setSquare2(String square2) {
		Square2 = square2;
	}

	// 总价
	public String getTotal() {
		return Total;
	}

	public void setTotal(String total) {
		Total = total;
	}

	// 朝向
	public String getTowards() {
		return Towards;
	}

	public void setTowards(String towards) {
		Towards = towards;
	}

	// 装修
	public String getDecorate() {
		return Decorate;
	}

	public void setDecorate(String decorate) {
		Decorate = decorate;
	}

	// 基础设施
	public String getInfrastructureStr() {
		// Returns a comma-separated list; by default it names all eight facilities, so a new
		// record lists every one.
		return InfrastructureStr;
	}

	public void setInfrastructureStr(String infrastructureStr) {
		InfrastructureStr = infrastructureStr;
	}

	// 基础配置
	public String getConfigurationStr() {
		// Same comma-separated form, defaulting to all five appliances.
		return ConfigurationStr;
	}

	public void setConfigurationStr(String configurationStr) {
		ConfigurationStr = configurationStr;
	}

	// 别墅类型
	public String getType4Villa() {
		return Type4Villa;
	}

	public void setType4Villa(String type4Villa) {
		Type4Villa = type4Villa;
	}

	// 大堂
	public String getLobby() {
		return Lobby;
	}

	public void setLobby(String lobby) {
		Lobby = lobby;
	}

	// 外墙层数
	public String getFloors() {
		return Floors;
	}

	public void setFloors(String floors) {
		Floors = floors;
	}

	// 地下建筑类型
	public String getBaseType() {
		return BaseType;
	}

	public void setBaseType(String baseType) {
		BaseType = baseType;
	}

	// 地下室建筑面积
	public String getBaseSquare() {
		return BaseSquare;
	}

	public void setBaseSquare(String baseSquare) {
		BaseSquare = baseSquare;
	}

	// 花园面积
	public String getGardenSquare() {
		return GardenSquare;
	}

	public void setGardenSquare(String gardenSquare) {
		GardenSquare = gardenSquare;
	}

	// 车库
	public String getGarages() {
		return Garages;
	}

	public void setGarages(String garages) {
		Garages = garages;
	}

	// 地下停车位
	public String getParks() {
		return Parks;
	}

	public void setParks(String parks) {
		Parks = parks;
	}

	// 商铺评估类型
	public String getProper4Shop() {
		return Proper4Shop;
	}

	public void setProper4Shop(String proper4Shop) {
		Proper4Shop = proper4Shop;
	}

	// 商铺类型
	public String getType4Shop() {
		return Type4Shop;
	}

	public void setType4Shop(String type4Shop) {
		Type4Shop = type4Shop;
	}

	// 商铺目标
	public String getTarget() {
		return Target;
	}

	public void setTarget(String target) {
		Target = target;
	}

	// 商铺目标二级信息
	public String getTargetOther() {
		return TargetOther;
	}

	public void setTargetOther(String targetOther) {
		TargetOther = targetOther;
	}

	// 装修类型
	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	// 写字楼类型
	public String getType4Office() {
		return Type4Office;
	}

	public void setType4Office(String type4Office) {
		Type4Office = type4Office;
	}

	// 物业费
	public int getProfee() {
		return Profee;
	}

	public void setProfee(int profee) {
		Profee = profee;
	}

	// 车位费
	public String getFees() {
		return Fees;
	}

	public void setFees(String fees) {
		Fees = fees;
	}

	// 最少租期
	public String getYearMin() {
		return YearMin;
	}

	public void setYearMin(String yearMin) {
		YearMin = yearMin;
	}

	// 入住时间
	public String getCheckInTime() {
		return CheckInTime;
	}

	public void setCheckInTime(String checkInTime) {
		CheckInTime = checkInTime;
	}

	// 租赁更改类型
	public int getDevide() {
		return Devide;
	}

	public void setDevide(int devide) {
		Devide = devide;
	}

	// 看房时间
	public String getSeeTime() {
		return SeeTime;
	}

	public void setSeeTime(String seeTime) {
		SeeTime = seeTime;
	}

	// 日租单位
	public String getRentUnitDaily() {
		return RentUnitDaily;
	}

	public void setRentUnitDaily(String rentUnitDaily) {
		RentUnitDaily = rentUnitDaily;
	}

	// 付款方式
	public String getPayment() {
		return Payment;
	}

	public void setPayment(String payment) {
		Payment = payment;
	}

	// 产权因素
	public String getType4Property() {
		return Type4Property;
	}

	public void setType4Property(String type4Property) {
		Type4Property = type4Property;
	}

	// 产权因素是否合用
	public String getType4Property3() {
		return Type4Property3;
	}

	public void setType4Property3(String type4Property3) {
		Type4Property3 = type4Property3;
	}

	// 特色信息
	public String getFeature() {
		return Feature;
	}

	public void setFeature(String feature) {
		Feature = feature;
	}

	// 这里开始顶部楼盘信息-----------------------------------------------------------------
	// 楼盘总层数------------------------------------------------------------------------
	public String getD_Floor() {
		return D_Floor;
	}

	public void setD_Floor(String d_Floor) {
		D_Floor = d_Floor;
	}

	// 处于第几层------------------------------------------------------------------------
	public String getZ_Floor() {
		return Z_Floor;
	}

	public void setZ_Floor(String z_Floor) {
		Z_Floor = z_Floor;
	}

	// 几室------------------------------------------------------------------------
	public String getShi() {
		return shi;
	}

	public void setShi(String shi) {
		this.shi = shi;
	}

	// 几厅------------------------------------------------------------------------
	public String getTing() {
		return ting;
	}

	public void setTing(String ting) {
		this.ting = ting;
	}

	// 几厨------------------------------------------------------------------------
	public String getChu() {
		return chu;
	}

	public void setChu(String chu) {
		this.chu = chu;
	}

	// 几卫------------------------------------------------------------------------
	public String getWei() {
		return wei;
	}

	public void setWei(String wei) {
		this.wei = wei;
	}

	// 阳台数量------------------------------------------------------------------------
	public String getYangtai() {
		return yangtai;
	}

	public void setYangtai(String yangtai) {
		this.yangtai = yangtai;
	}

	// ------------------------------------- 这里开始主要信息
	// 标题
	public String getTopic() {
		return Topic;
	}

	public void setTopic(String topic) {
		this.Topic = topic;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		// Date is free text; no format is enforced here.
		Date = date;
	}

	public String getPlantType() {
		return PlantType;
	}

	public void setPlantType(String plantType) {
		PlantType = plantType;
	}

	// 内容
	public String getContent() {
		return Content;
	}

	/**
	 * The parameter shadows the field, so this. is needed; without it the assignment would hit the
	 * parameter and the field would stay null.
	 */
	public void setContent(String Content) {
		this.Content = Content;
	}


}
